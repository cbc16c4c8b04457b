package com.solviria.bean;

public class CgpPhoneNumberBean {
}
