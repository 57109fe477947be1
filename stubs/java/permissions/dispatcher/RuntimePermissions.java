// Stand-in for PermissionsDispatcher 3.x's @RuntimePermissions
// (com.github.hotchemi:permissionsdispatcher, served by no registry). Only a marker here: no
// processor runs, and the hand-written *PermissionsDispatcher classes do the checks. Marks a class
// whose methods need runtime permissions.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
