package com.solviria.bean;

public class RTuiJian {
}
