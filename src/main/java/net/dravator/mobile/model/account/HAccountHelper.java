/*
 * Holds the signed-in user for the whole process: getUser lazily loads it through
 * SharedPreferencesHelper, updateUserCache sets memory and storage together, and clearUserCache
 * empties both so the next getUser reloads.
 */
package net.dravator.mobile.model.account;

import android.content.Context;

import com.dravator.xinhuasdk.util.SharedPreferencesHelper;

import net.dravator.mobile.model.user.User;

public class HAccountHelper {

	private static HAccountHelper instance;
	private Context context;

	private HAccountHelper(Context context) {
		this.context = context;
	}

	/**
	 * Only the context from the first call is kept; contexts passed on later calls are ignored.
	 */
	public static HAccountHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (HAccountHelper.class) {
				if (instance == null)
					instance = new HAccountHelper(context);
			}
		}
		return instance;
	}

	public boolean isLogin() {
		return getUserId() > 0;
	}

	/**
	 * Long.parseLong throws on a null or non-numeric id, and isLogin passes that exception on
	 * rather than returning false.
	 */
	public long getUserId() {
		return Long.parseLong(getUser().getUserId());
	}

	private User user;

	public User getUser() {
		if (user == null)
			user = SharedPreferencesHelper.load(context, User.class);
		// With nothing stored, an empty User is created and cached, so this never returns null.
		if (user == null)
			user = new User();
		return user;
	}

	public void updateUserCache(User user) {
		if(user != null) {
            this.user = user;
            SharedPreferencesHelper.save(context, user);
        }
	}

	public void clearUserCache() {
		this.user = null;
		SharedPreferencesHelper.remove(context, User.class);
	}

}
