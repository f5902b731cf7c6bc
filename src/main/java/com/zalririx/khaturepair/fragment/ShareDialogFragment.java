/*
 * A bottom sheet that shows a file name from the "filename" argument and offers two text options.
 * Tapping either passes that option's label and the file name to the host's ItemClickListener,
 * then dismisses the sheet. The attaching context must implement the listener, and the listener is
 * dropped on detach.
 */
package com.zalririx.khaturepair.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalririx.khaturepair.R;

public class ShareDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = "ActionBottomDialog";
    private ItemClickListener mListener;
    String filenmae;
    TextView pdfname;

    public ShareDialogFragment() {
    }

    /**
     * A listener passed here is replaced in onAttach by the context, and attaching throws if the
     * context does not implement ItemClickListener.
     */
    public ShareDialogFragment(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pdfname = view.findViewById(R.id.pdfname);
        // Expects arguments holding "filename". A missing key gives a null name both here and in
        // the label.
        filenmae = getArguments().getString("filename");
        pdfname.setText(getArguments().getString("filename"));
        view.findViewById(R.id.textView).setOnClickListener(this);
        view.findViewById(R.id.textView2).setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ItemClickListener) {
            mListener = (ItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ItemClickListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // The tapped view's own label is what gets passed on, so the listener tells the two
        // options apart by their text.
        TextView textView = (TextView) view;
        mListener.onItemClick(textView.getText().toString(), filenmae);
        dismiss();
    }

    public interface ItemClickListener {
        void onItemClick(String item, String name);
    }

}
