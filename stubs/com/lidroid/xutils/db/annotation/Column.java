// Stands in for the xUtils library annotation Column: the column name (and optional DEFAULT) of a field.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String column();

    /** The column's DEFAULT; "" means none. */
    String defaultValue() default "";
}
