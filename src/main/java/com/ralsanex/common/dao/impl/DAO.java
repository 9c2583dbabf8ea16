/*
 * Declares the storage operations for one model type M, keyed by a Serializable id: adding,
 * changing and removing rows, reading them back by id, column value or conditions, counting them
 * and dropping the table.
 */
package com.ralsanex.common.dao.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The table operations of a model class M (see BaseDAO).
 */
public interface DAO<M> {

    void insert(M model);

    void update(M model);

    void delete(Serializable id);

    boolean deleteAll();

    void deleteByParams(Map<String, String> params);

    void dropTable();

    List<M> findAll();

    M findById(Serializable id);

    ArrayList<M> findBySpecifiedConditions(String[] values);

    ArrayList<M> findBySpecifiedValue(Serializable column, Serializable value);

    int totleCount();
}
