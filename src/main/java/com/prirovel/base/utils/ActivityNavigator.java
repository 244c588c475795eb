package com.prirovel.base.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opening a routed screen from a fragment for a result, so the result comes back to the fragment's
 * own onActivityResult (ARouter alone delivers it to the activity).
 */
public class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void startForResult(Fragment fragment, String path, Bundle bundle, int requestCode) {
        Postcard postcard = ARouter.getInstance().build(path).with(bundle);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(fragment.requireContext(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        fragment.startActivityForResult(intent, requestCode);
    }
}
