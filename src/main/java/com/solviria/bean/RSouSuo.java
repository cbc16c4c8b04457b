package com.solviria.bean;

public class RSouSuo {
}
