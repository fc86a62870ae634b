package oracle.apmaas.common.utility.management;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets reflection read this from the class itself.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ManagedObject {
    /**
     * Description, title and type have no default and must always be given. The other elements
     * fall back to defaults.
     */
    String description();

    String title();

    String type();

    boolean uniquelyNamed() default false;

    /**
     * The display name for this App in a generated OMC Entity identity; if not given, use the title
     */
    String app() default "";

    /**
     * The metric name for this managed Object in a generated OMC Entity identity; if not given, use the type
     */
    String metricName() default "";

    /**
     * The metric display label for this managed Object (shown in component column)
     */
    String metricLabel() default "";

    /**
     * Indicates if the managed object represents configuration class
     */
    boolean isConfig() default false;

    /**
     * The default value for the collection rate
     */
    int collectionRate() default 5;
}
