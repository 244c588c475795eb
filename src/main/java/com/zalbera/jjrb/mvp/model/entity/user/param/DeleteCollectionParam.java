package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;

/**
 * UserService user/upUserCollection (an older path; favourites are removed through NewsService
 * user/collect/delete). No caller builds one.
 */
public class DeleteCollectionParam extends JBaseParam {
}
