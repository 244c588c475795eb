/*
 * Plain record of a navigation target: the class to show, an optional tag, enter, exit, pop-enter
 * and pop-exit animation values, and flags.
 */
package navigation;

public class FragmentRoute {

    public Class<?> targetClass;
    public String tag;

    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public int flags;

    /**
     * The tag is not a constructor argument and stays null until setTag is called.
     */
    public FragmentRoute(Class<?> targetClass,
                         int enterAnim,
                         int exitAnim,
                         int popEnterAnim,
                         int popExitAnim,
                         int flags) {
        this.targetClass = targetClass;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
        this.flags = flags;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void reset() {

    }
}
