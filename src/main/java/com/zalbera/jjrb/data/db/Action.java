package com.zalbera.jjrb.data.db;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

/**
 * What the screens do with one table: keep an entity, find, count or delete the rows that meet a
 * condition.
 */
public class Action<T> {

    private final AbstractDao<T, ?> dao;

    public Action(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    /** Keeps the entity, replacing the row with the same key. */
    public void save(T entity) {
        dao.insertOrReplace(entity);
    }

    /** Deletes the rows that meet the condition. */
    public void delete(WhereCondition condition) {
        dao.queryBuilder().where(condition).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** True when a row meets the condition. */
    public boolean contains(WhereCondition condition) {
        return dao.queryBuilder().where(condition).buildCount().count() > 0;
    }

    public List<T> query(WhereCondition condition) {
        return dao.queryBuilder().where(condition).list();
    }

    public List<T> loadAll() {
        return dao.loadAll();
    }
}
