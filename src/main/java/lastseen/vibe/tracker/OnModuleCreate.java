/*
 * Marks creation hooks. Runtime retention lets App.onCreate find them by reflection on its public
 * methods.
 */
package lastseen.vibe.tracker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface OnModuleCreate {
}
