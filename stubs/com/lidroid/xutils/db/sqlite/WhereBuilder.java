// Stands in for the xUtils library class WhereBuilder: a WHERE clause whose values are bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    /** One condition "column op ?"; a null value with "=" / "!=" becomes IS NULL / IS NOT NULL. */
    public static WhereBuilder b(String column, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(column, op, value);
        return builder;
    }

    void and(String column, String op, Object value) {
        sql.append(" AND ");
        append(column, op, value);
    }

    private void append(String column, String op, Object value) {
        sql.append('"').append(column).append('"');
        String o = op.trim();
        if (value == null && "=".equals(o)) {
            sql.append(" IS NULL");
        } else if (value == null && ("!=".equals(o) || "<>".equals(o))) {
            sql.append(" IS NOT NULL");
        } else {
            sql.append(' ').append(o).append(" ?");
            args.add(toArg(value));
        }
    }

    private static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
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
