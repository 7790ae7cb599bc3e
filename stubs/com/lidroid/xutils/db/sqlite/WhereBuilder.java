// Stands in for the xUtils library class WhereBuilder: a WHERE clause whose values are bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    /** One condition "column op ?"; a null value with "=" becomes IS NULL. */
    public static WhereBuilder b(String column, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(column, op, value);
        return builder;
    }

    /**
     * Package-private and returns nothing here, while the xUtils WhereBuilder.and is public and
     * returns the builder for chaining.
     */
    void and(String column, String op, Object value) {
        sql.append(" AND ");
        append(column, op, value);
    }

    private void append(String column, String op, Object value) {
        sql.append('"').append(column).append('"');
        if (value == null && "=".equals(op)) {
            sql.append(" IS NULL");
        } else {
            sql.append(' ').append(op).append(" ?");
            args.add(String.valueOf(value));
        }
    }

    /** The clause without the WHERE keyword. Used by DbUtils. */
    public String getSql() {
        return sql.toString();
    }

    /** The values of the clause's placeholders, in order. Used by DbUtils. */
    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }
}
