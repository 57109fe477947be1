// Stand-in for PermissionsDispatcher 3.x's @OnPermissionDenied
// (com.github.hotchemi:permissionsdispatcher, served by no registry). Only a marker here: no
// processor runs, and the hand-written *PermissionsDispatcher classes do the checks. Marks the
// method called when the user denies the permissions.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
