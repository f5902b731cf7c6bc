/*
 * Declares the app's HTTP endpoints for Retrofit: each method maps to a path relative to the base
 * URL of the client that creates the interface. Each method returns a Call that sends nothing
 * until execute or enqueue is invoked, and a Call runs once unless it is cloned. Methods marked
 * FormUrlEncoded use POST and send their Field parameters as a form body; the rest use GET with
 * query parameters or none. Field values go out as their string form, so an int 7 and a String "7"
 * reach the server the same way, and null Field or Query values are left out of the request.
 */
package com.zalririx.khaturepair.retrofit;

import com.zalririx.khaturepair.location.Nearbysearch;
import com.zalririx.khaturepair.model.AcceptExtraServiceModel;
import com.zalririx.khaturepair.model.AddRewardModel;
import com.zalririx.khaturepair.model.AddToCartInServerModel;
import com.zalririx.khaturepair.model.AllCustomerReviewListModel;
import com.zalririx.khaturepair.model.CCTypeModel;
import com.zalririx.khaturepair.model.CartDataModel;
import com.zalririx.khaturepair.model.ChangeExtraServiceStatus;
import com.zalririx.khaturepair.model.DeleteCartIDModel;
import com.zalririx.khaturepair.model.DeleteListModel;
import com.zalririx.khaturepair.model.DeleteNotificationModel;
import com.zalririx.khaturepair.model.DeliveryCodeModel;
import com.zalririx.khaturepair.model.DiscountPriceModel;
import com.zalririx.khaturepair.model.FinishOrderModel;
import com.zalririx.khaturepair.model.ForgotPassowrdModel;
import com.zalririx.khaturepair.model.GetOderDetails;
import com.zalririx.khaturepair.model.GetResalesVehicleListModel;
import com.zalririx.khaturepair.model.GetSubcategoryIdDetilasModel;
import com.zalririx.khaturepair.model.HomeBottomBanner;
import com.zalririx.khaturepair.model.HomeFirstBanner;
import com.zalririx.khaturepair.model.JoinAsPartner;
import com.zalririx.khaturepair.model.LoginModel;
import com.zalririx.khaturepair.model.MobileverifactionModel;
import com.zalririx.khaturepair.model.NewOfferModel;
import com.zalririx.khaturepair.model.NotificationListModel;
import com.zalririx.khaturepair.model.PetrolDirselModel;
import com.zalririx.khaturepair.model.PickUpVerificationCodeModel;
import com.zalririx.khaturepair.model.PlaceOrderListModel;
import com.zalririx.khaturepair.model.PostOrderModel;
import com.zalririx.khaturepair.model.PromoCodeModel;
import com.zalririx.khaturepair.model.PyamentStatusModel;
import com.zalririx.khaturepair.model.RegisterModel;
import com.zalririx.khaturepair.model.ResaleInqueryNumberModel;
import com.zalririx.khaturepair.model.ResalesBuyNowModel;
import com.zalririx.khaturepair.model.ReviewModel;
import com.zalririx.khaturepair.model.RewardListModel;
import com.zalririx.khaturepair.model.Reward_Detail_Model;
import com.zalririx.khaturepair.model.ScheduleModel;
import com.zalririx.khaturepair.model.Service;
import com.zalririx.khaturepair.model.ServiceListByAllIdS;
import com.zalririx.khaturepair.model.ServiceListByProductId;
import com.zalririx.khaturepair.model.SubServiceModel;
import com.zalririx.khaturepair.model.SupportMemberModelClass;
import com.zalririx.khaturepair.model.TrafficRules;
import com.zalririx.khaturepair.model.UpdateProfileModel;
import com.zalririx.khaturepair.model.UserRefferalCodeAmount;
import com.zalririx.khaturepair.model.UserWalletAmount;
import com.zalririx.khaturepair.model.WalletAmount;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface API {

    /**
     * walletAmount is a double, so 50 goes out as "50.0". A null refferalBy drops refferal_by from
     * the body rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("user_register")
    Call<RegisterModel> postUserReg(@Field("name")
                                            String name,
                                    @Field("email")
                                            String email,
                                    @Field("password")
                                            String password,
                                    @Field("refferal_by")
                                            String refferalBy,
                                    @Field("wallet_amount")
                                            double walletAmount,
                                    @Field("mobile")
                                            String mobile);

    /**
     * Identifies the account by email, while forgot_password identifies it by mobile.
     */
    @FormUrlEncoded
    @POST("sign_in")
    Call<LoginModel> postUsersignIn(@Field("email")
                                            String email,
                                    @Field("password")
                                            String password);

    /**
     * The same deviceid and fcm_token pair is also a parameter of join_as_partner.
     */
    @FormUrlEncoded
    @POST("mobile_register")
    Call<MobileverifactionModel> postUserMobileRegister(@Field("mobile")
                                                                String mobile,
                                                        @Field("deviceid")
                                                                String deviceid,
                                                        @Field("fcm_token")
                                                                String fcmToken);

    /**
     * The request carries only the mobile number and the new password; no other value is part of
     * it.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Call<ForgotPassowrdModel> postUserFrgPsw(@Field("mobile")
                                                      String mobile,
                                              @Field("newpassword")
                                                      String newpassword);

    /**
     * Takes no input; the result depends only on the server.
     */
    @GET("homeslider")
    Call<HomeFirstBanner> getHomeFirstBanner();


    /**
     * Top of the catalogue calls: the cat_id taken by the next calls is a plain int, with no id
     * type tying it to this response.
     */
    @GET("getcategory")
    Call<Service> getCategory();

    /**
     * The method name and the path differ: getSubCategory posts to getproduct_type, while the
     * method named getsubcategory below posts to getsubcategory.
     */
    @FormUrlEncoded
    @POST("getproduct_type")
    Call<SubServiceModel> getSubCategory(@Field("cat_id")
                                                 int catId);

    /**
     * Needs both cat_id and cctype_id. The cctype_id is the same key that getCCtypeList's response
     * feeds elsewhere, so both ids must refer to the same category.
     */
    @FormUrlEncoded
    @POST("getsubcategory")
    Call<ServiceListByProductId> getsubcategory(@Field("cat_id")
                                                        int catId,
                                                @Field("cctype_id")
                                                        int cctypeId);

    /**
     * Uses category_id and producttype_id, not the cat_id key of the neighbouring calls. userid is
     * a String here, while the cart calls take an int user_id.
     */
    @FormUrlEncoded
    @POST("display_subcategory")
    Call<ServiceListByAllIdS> getServiceList(@Field("category_id")
                                                     int categoryid,
                                             @Field("producttype_id")
                                                     int producttypeId,
                                             @Field("cctype_id")
                                                     int cctypeId,
                                             @Field("userid")
                                                     String userid);

    /**
     * Like the other parameterless GETs below, this one may be called in any order and changes
     * nothing on the server side through its arguments.
     */
    @GET("getbanneroffer")
    Call<HomeBottomBanner> getHomeBottomBanner();

    /**
     * No user is named here, unlike user_wallet, which posts a userid.
     */
    @GET("getwallet_amount")
    Call<WalletAmount> getwalletAmount();

    /**
     * Returns the list whose refurnish_id and vendor values getResaleBuyNow posts back.
     */
    @GET("get_vendorrefurnish")
    Call<GetResalesVehicleListModel> getResalesList();

    @GET("get_inquiryno")
    Call<ResaleInqueryNumberModel> getResaleInqueryNumber();

    /**
     * No input; compare save_refferer_amount, which posts an amount back with the user.
     */
    @GET("getrefferer_amount")
    Call<DiscountPriceModel> getReffererAmount();

    /**
     * Despite the get prefix this POST saves data. The amount is a String and is sent exactly as
     * the caller formats it, unlike the double wallet_amount fields elsewhere.
     */
    @FormUrlEncoded
    @POST("save_refferer_amount")
    Call<UserRefferalCodeAmount> getReffererAmountCodeUser(@Field("userid")
                                                                   String userid,
                                                           @Field("refferer_code")
                                                                   String refferCode,
                                                           @Field("refferer_amount")
                                                                   String refferAmount);

    /**
     * userid is an int here, while most order and profile calls take it as a String; both encode
     * to the same digits.
     */
    @FormUrlEncoded
    @POST("user_wallet")
    Call<UserWalletAmount> getUserWalletAmount(@Field("userid")
                                                       int userid);

    /**
     * Every field but used_wallet_amount is a String, so amount goes out exactly as given, for
     * example "499.50". The wallet part passes through double formatting, so 20 becomes "20.0".
     */
    @FormUrlEncoded
    @POST("post_payment")
    Call<PyamentStatusModel> postUserPaymentStatus(@Field("userid")
                                                           String userid,
                                                   @Field("orderid")
                                                           String orderid,
                                                   @Field("vendorid")
                                                           String vendorid,
                                                   @Field("amount")
                                                           String amount,
                                                   @Field("payment_type")
                                                           String paymentType,
                                                   @Field("payment_status")
                                                           String paymentStatus,
                                                   @Field("used_wallet_amount")
                                                           double usedWalletAmount);

    /**
     * Because the key ends in [] and the value is a list, Retrofit repeats the key once per
     * element: "3" and "8" become extraserviceid[]=3&extraserviceid[]=8. An empty list adds no
     * such field at all.
     */
    @FormUrlEncoded
    @POST("accept_extraservicelist")
    Call<AcceptExtraServiceModel> postExtraService(@Field("userid")
                                                           String userid,
                                                   @Field("orderid")
                                                           int orderid,
                                                   @Field("extraserviceid[]")
                                                           ArrayList<String> extraserviceid);

    /**
     * The parameters run orderid, userid, vendorid, a different order from post_payment; since all
     * three are Strings, a swapped argument still compiles.
     */
    @FormUrlEncoded
    @POST("delete_order_service")
    Call<DeleteListModel> postDeleteService(@Field("orderid")
                                                    String orderid,
                                            @Field("userid")
                                                    String userid,
                                            @Field("vendorid")
                                                    String venderid);


    /**
     * Despite the get prefix this POST creates a purchase request. refurnish_id and vendor_code
     * travel with user_address as five positional Strings.
     */
    @FormUrlEncoded
    @POST("post_resale_vehicle")
    Call<ResalesBuyNowModel> getResaleBuyNow(@Field("refurnish_id")
                                                     String refurnishId,
                                             @Field("vendor_id")
                                                     String vendorId,
                                             @Field("vendor_code")
                                                     String vendorCode,
                                             @Field("userid")
                                                     String userid,
                                             @Field("user_address")
                                                     String user_address);


    /**
     * Sends all four profile values together, so a field the caller leaves null is simply left out
     * of the form.
     */
    @FormUrlEncoded
    @POST("update_profile")
    Call<UpdateProfileModel> updateProfileUpdate(@Field("userid")
                                                         String userid,
                                                 @Field("fullname")
                                                         String fullname,
                                                 @Field("mobile")
                                                         String mobile,
                                                 @Field("email")
                                                         String email);

    /**
     * rating is a float, so four stars goes out as "4.0". The three ids are ints here, while other
     * order calls pass them as Strings.
     */
    @FormUrlEncoded
    @POST("customer_review")
    Call<ReviewModel> customerReview(@Field("userid")
                                             int userid,
                                     @Field("orderid")
                                             int orderid,
                                     @Field("vendorid")
                                             int vendorid,
                                     @Field("comment")
                                             String comment,
                                     @Field("rating")
                                             float rating);

    /**
     * Flags one extra service per call through is_checked, while accept_extraservicelist sends a
     * whole list of ids at once.
     */
    @FormUrlEncoded
    @POST("ExtraServiceAccept")
    Call<ChangeExtraServiceStatus> ChangeExtraServiceStatus(@Field("userid")
                                                                    String userid,
                                                            @Field("ExtraServiceId")
                                                                    int ExtraServiceId,
                                                            @Field("is_checked")
                                                                    int is_checked);

    /**
     * Lists orders for one user; only userid is sent.
     */
    @FormUrlEncoded
    @POST("display_order")
    Call<PlaceOrderListModel> getPlaceOrderList(@Field("userid")
                                                        String userid);

    /**
     * The response's entries carry the ids that delete_notification and delete_all_notification
     * take.
     */
    @FormUrlEncoded
    @POST("user_notification_list")
    Call<NotificationListModel> Notification(@Field("userid")
                                                     String userid);

    /**
     * Mirrors pickup_verificationcode: the same three int ids plus a String code, only the code's
     * key differs.
     */
    @FormUrlEncoded
    @POST("deliverycode_verify")
    Call<DeliveryCodeModel> insertDeliveryCode(@Field("userid")
                                                       int userid,
                                               @Field("orderid")
                                                       int orderid,
                                               @Field("vendorid")
                                                       int vendorid,
                                               @Field("deliverycode")
                                                       String deliverycode);

    /**
     * Looks up one subcategory by its int id.
     */
    @FormUrlEncoded
    @POST("get_subcat_byid")
    Call<GetSubcategoryIdDetilasModel> get_subcat_byid(@Field("subcat_id")
                                                               int subid);

    /**
     * Same single userid input as display_order, but it posts to finish_order.
     */
    @FormUrlEncoded
    @POST("finish_order")
    Call<FinishOrderModel> getFinishOrderList(@Field("userid")
                                                      String userid);


    /**
     * deliverycode_verify's counterpart; pickupcode is a String, so leading zeros in a code
     * survive.
     */
    @FormUrlEncoded
    @POST("pickup_verificationcode")
    Call<PickUpVerificationCodeModel> vendorPickUpCode(@Field("userid")
                                                               int userid,
                                                       @Field("orderid")
                                                               int orderid,
                                                       @Field("vendorid")
                                                               int vendorid,
                                                       @Field("pickupcode")
                                                               String pickupcode);

    /**
     * Deletes one notification by its int nid; delete_all_notification takes an array instead.
     */
    @FormUrlEncoded
    @POST("delete_notification")
    Call<DeleteNotificationModel> DeleteNotification(@Field("nid")
                                                             int nids);

    /**
     * Keys here use user_id with an underscore, unlike the userid of most other calls; all five
     * ids are ints.
     */
    @FormUrlEncoded
    @POST("addToCart_list")
    Call<AddToCartInServerModel> addToCart(@Field("user_id")
                                                   int userId,
                                           @Field("cat_id")
                                                   int catId,
                                           @Field("subcat_id")
                                                   int subcatId,
                                           @Field("producttype_id")
                                                   int producttypeId,
                                           @Field("cctype_id")
                                                   int cctypeId);

    /**
     * The returned entries carry the cart_id that deletefromcart expects.
     */
    @FormUrlEncoded
    @POST("getcart_list")
    Call<CartDataModel> getCartList(@Field("user_id")
                                            int userId);

    /**
     * Latitude and longitude are Strings, so they go out with whatever precision the caller
     * formats. userid is optional in effect: passing null omits it.
     */
    @FormUrlEncoded
    @POST("join_as_partner")
    Call<JoinAsPartner> joinUserAsVendor(@Field("fullname")
                                                 String fullName,
                                         @Field("mobile")
                                                 String contactNumber,
                                         @Field("email")
                                                 String emailid,
                                         @Field("address")
                                                 String address,
                                         @Field("deviceid")
                                                 String deviceid,
                                         @Field("fcm_token")
                                                 String fcm,
                                         @Field("latitude")
                                                 String latitude,
                                         @Field("longitude")
                                                 String longitude,
                                         @Field("userid")
                                                 String userId);

    /**
     * Takes no input.
     */
    @GET("get_offers")
    Call<NewOfferModel> newOfferInfo();

    /**
     * Removes one cart entry by cart_id rather than by user.
     */
    @FormUrlEncoded
    @POST("deletefromcart")
    Call<DeleteCartIDModel> DeleteFromCart(@Field("cart_id")
                                                   int cartId);

    /**
     * Needs cat_id and producttype_id; the returned cctype values are what getsubcategory and
     * addToCart_list take as cctype_id.
     */
    @FormUrlEncoded
    @POST("getcctype")
    Call<CCTypeModel> getCCtypeList(@Field("cat_id")
                                            int catID,
                                    @Field("producttype_id")
                                            int producttypeId);

    /**
     * Uses order_id with an underscore, while the other order calls post orderid.
     */
    @FormUrlEncoded
    @POST("OrderDetailById")
    Call<GetOderDetails> getOrderDetails(@Field("userid")
                                                 String userid,
                                         @Field("order_id")
                                                 String orderId);


    /**
     * Unlike every other call, this GET sends its values as URL query parameters, not as a form
     * body. A null keyword or rankby is dropped from the URL. The path is resolved against the
     * base URL of whichever Retrofit instance creates this interface.
     */
    @GET("nearbysearch/json")
    Call<Nearbysearch> getNearbysearchDetails(@Query("key")
                                                      String key,
                                              @Query("location")
                                                      String location,
                                              @Query("rankby")
                                                      String rankby,
                                              @Query("keyword")
                                                      String keyword);

    /**
     * Takes no input.
     */
    @GET("get_helpline")
    Call<SupportMemberModelClass> getSupportMemberNumber();


    /**
     * Returns reviews for all users; customer_review posts a single one.
     */
    @GET("reviewlist")
    Call<AllCustomerReviewListModel> getReviewList();

    /**
     * Eighteen positional fields, sixteen of them Strings, so two neighbouring Strings can be
     * swapped without a compile error. wallet_amount and bill_amount are doubles, so 250 goes out
     * as "250.0". A null promocode leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST("post_order")
    Call<PostOrderModel> getPlaceOrder(@Field("userid")
                                               String userid,
                                       @Field("subcat_id")
                                               String subcatId,
                                       @Field("cctype_id")
                                               String cctypeId,
                                       @Field("service_id")
                                               String serviceId,
                                       @Field("address")
                                               String address,
                                       @Field("latitude")
                                               String latitude,
                                       @Field("longitude")
                                               String longitude,
                                       @Field("refferal_by")
                                               String refferBy,
                                       @Field("wallet_amount")
                                               double walletAmount,
                                       @Field("payment_status")
                                               String paymentStatus,
                                       @Field("customername")
                                               String customername,
                                       @Field("contactnumber")
                                               String contactnumber,
                                       @Field("pickupdate")
                                               String pickupdate,
                                       @Field("bill_amount")
                                               double billAmount,
                                       @Field("brand_name")
                                               String brandName,
                                       @Field("model_no")
                                               String modelNo,
                                       @Field("vehiclenumber")
                                               String vehicleNumber,
                                       @Field("promocode")
                                               String promocode);

    /**
     * An int array with a [] key sends one nids[] pair per element, so {4, 9} becomes
     * nids[]=4&nids[]=9. An empty array sends no nids[] field.
     */
    @FormUrlEncoded
    @POST("delete_all_notification")
    Call<DeleteNotificationModel> delete_all_notification(@Field("nids[]")
                                                                  int[] nids);


    /**
     * The promo code is sent under the title key, together with user_id.
     */
    @FormUrlEncoded
    @POST("promocode_check")
    Call<PromoCodeModel> checkPromo(@Field("title")
                                            String promocode,
                                    @Field("user_id")
                                            String user_id);


    /**
     * Takes no input.
     */
    @GET("schedule_list")
    Call<ScheduleModel> get_schedulelist();

    /**
     * Its entries carry the reword_id that add_win_reword posts back.
     */
    @GET("get_rewords")
    Call<RewardListModel> get_rewardslist();

    /**
     * Records one reward for a user; both ids are Strings.
     */
    @FormUrlEncoded
    @POST("add_win_reword")
    Call<AddRewardModel> add_reward(@Field("user_id")
                                            String userid,
                                    @Field("reword_id")
                                            String reword_id);

    /**
     * Checks reward state for a user by user_id alone.
     */
    @FormUrlEncoded
    @POST("check_reword")
    Call<Reward_Detail_Model> check_reward(@Field("user_id")
                                                   String userid);

    /**
     * The district name is sent as given, so spelling and case must match what the server expects.
     */
    @FormUrlEncoded
    @POST("get_petrol_diesel_price")
    Call<PetrolDirselModel> get_petrol_diesel_price(@Field("district")
                                                            String district);

    /**
     * Takes no input.
     */
    @GET("gettraffic_rules")
    Call<TrafficRules> getTraficRules();


}
