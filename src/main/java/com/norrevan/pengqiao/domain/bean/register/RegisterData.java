/*
 * Registration payload of uid, mobile and code, tied to the RegisterInfo passed in at
 * construction.
 */
package com.norrevan.pengqiao.domain.bean.register;

public class RegisterData {

    public  String uid ;
    public  String mobile ;
    public  String code ;


    final  RegisterInfo registerInfo;

    public RegisterData(RegisterInfo registerInfo) {
        this.registerInfo = registerInfo;
    }
}
