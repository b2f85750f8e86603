// Stand-in for the Facebook SDK's LoginResult: handed to onSuccess of a login.
package com.facebook.login;

public class LoginResult {
    LoginResult() {
    }
}
