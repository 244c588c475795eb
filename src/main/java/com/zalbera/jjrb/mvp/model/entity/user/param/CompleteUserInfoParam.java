package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;

/**
 * UserService user/updateInfo (an older path; the app completes a profile through NewsService
 * user/modify/info). No caller builds one.
 */
public class CompleteUserInfoParam extends JBaseParam {
}
