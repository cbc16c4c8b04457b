package com.solviria.bean;

public class RChanPing {
}
