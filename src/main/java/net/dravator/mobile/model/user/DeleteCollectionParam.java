/*
 * Request parameters that name, by id, the collection entries to delete.
 */
package net.dravator.mobile.model.user;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

public class DeleteCollectionParam extends BaseCommParam {
    public long[] idList;

    public DeleteCollectionParam(Context context) {
        super(context);
    }
}
