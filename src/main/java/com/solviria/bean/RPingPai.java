package com.solviria.bean;

public class RPingPai {
}
