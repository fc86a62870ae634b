package oracle.apmaas.common.utility.management;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets reflection read this from methods and fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface FacetValue {
    // Title and description have no default, so every use must supply both.
    String title();

    boolean computeRate() default false;

    String unit() default "";

    String description();

    boolean canBeUpdated() default false;

    /**
     * Indicates if this facet value should be published as a metric column
     */
    boolean createColumn() default true;

    /**
     * OMC column name for this facet value. If column name not given, use the name of the field or method
     */
    String columnName() default "";

    /**
     * OMC column label for this facet value. If column label is not given, assume the description is also the label
     */
    String columnLabel() default "";

    /**
     * Indicates if this facet value should be published as an aggregated (delta) OMC column
     */
    boolean createDelta() default false;

    /**
     * Indicates if this facet value should be tagged as transient
     */
    boolean isTransient() default false;
}
