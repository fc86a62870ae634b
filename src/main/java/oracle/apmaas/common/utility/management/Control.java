/*
 * Marks a method as a management control at runtime, with a required text description.
 */
package oracle.apmaas.common.utility.management;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Control {
    String description();
}
