package com.solviria.bean;

public class RBanner {
}
