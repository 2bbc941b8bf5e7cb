// Stand-in for the passport (sapi) sign-in SDK's PhoneRegDTO: a request to register by phone.
package com.baidu.sapi2.dto;

public class PhoneRegDTO {
    public String regCode;
}
