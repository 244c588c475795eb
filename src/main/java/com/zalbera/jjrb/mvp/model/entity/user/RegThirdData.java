package com.zalbera.jjrb.mvp.model.entity.user;

/**
 * The answer of UserService user/regThird (an older path; third-party login goes through
 * NewsService login/thirdparty/login and answers PhoneLoginData). No caller reads it.
 */
public class RegThirdData {
}
