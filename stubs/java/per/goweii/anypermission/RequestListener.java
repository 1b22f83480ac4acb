// Stand-in for goweii AnyPermission: the result callback of a permission request.
package per.goweii.anypermission;

public interface RequestListener {

    /** Every requested permission is granted. */
    void onSuccess();

    /** At least one requested permission was refused. */
    void onFailed();
}
