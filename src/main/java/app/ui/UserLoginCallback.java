/*
 * Login result callback whose constructor ignores the App argument and whose success and failure
 * handlers are empty, so login results have no effect.
 */
package app.ui;

import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.quadatix.um.App;

public class UserLoginCallback implements c.a.d.f1.ResultCallback<User> {
    public UserLoginCallback(App application) {
    }

    @Override
    public void onSuccess(User user) {
    }

    @Override
    public void onFailure(HydraException e) {
    }
}
