package com.solviria.bean;

public class RAddress {
}
