/*
 * Declares saving a user profile and reading one back by id.
 */
package com.ralsanex.imlib.db.dao;

import com.ralsanex.imlib.db.entity.UserInfoEntity;

public interface UserInfoDao {
    void insertUserInfo(UserInfoEntity userInfo);

    UserInfoEntity getUserInfo(String userId);
}
