package callback;

/**
 * A list that likes one of its items: the presenter reports a successful like with the server
 * message and the item's position in the data list.
 */
public interface LikeView {
    void operateAddSupportSuccess(String message, int pos);
}
