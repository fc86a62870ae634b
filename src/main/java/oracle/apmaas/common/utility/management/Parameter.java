/*
 * Runtime-visible annotation that requires a name and a description on each method parameter it
 * marks.
 */
package oracle.apmaas.common.utility.management;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Parameter {
    String description();

    String name();
}
