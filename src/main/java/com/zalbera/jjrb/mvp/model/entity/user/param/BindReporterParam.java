/*
 * Mutable request holder for an account, password and verification code. Each setter returns the
 * same instance, so setup can be chained, e.g. new
 * BindReporterParam().setAccount(a).setPassword(p).setVerifyCode(c).
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

public class BindReporterParam {
    private String account;
    private String password;
    private String verifyCode;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * Returns this rather than void, which is what makes the chained form work.
     */
    public BindReporterParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public BindReporterParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public BindReporterParam setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }
}
