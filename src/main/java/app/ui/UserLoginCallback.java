package app.ui;

import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.quadatix.um.App;

/**
 * Login result handler; both the success and failure paths ignore their input.
 */
public class UserLoginCallback implements c.a.d.f1.ResultCallback {
    public UserLoginCallback(App application) {
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the result is not a User, even though the value is
        // unused.
        User user = (User) result;
    }

    @Override
    public void onFailure(HydraException e) {
    }
}
