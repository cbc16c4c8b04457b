package com.solviria.bean;

public class RPingPai {
    public String id;
    public String name;
}
