// Stands in for the xUtils library class Selector: a SELECT over one entity class (where, and, orderBy).
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy = "";

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        where.and(column, op, value);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy = '"' + column + '"' + (desc ? " DESC" : " ASC");
        return this;
    }

    /** Used by DbUtils. */
    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE conditions, or null. Used by DbUtils. */
    public WhereBuilder getWhereBuilder() {
        return where;
    }

    /** The ORDER BY term without the keyword, "" for none. Used by DbUtils. */
    public String getOrderBy() {
        return orderBy;
    }
}
