// Stand-in for the LuckyWheel library (rubikstudio.library, not served here): one slice of the wheel.
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public String secondaryText;
    public int color;
    public String rewardid;
}
