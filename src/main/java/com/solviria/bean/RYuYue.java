package com.solviria.bean;

public class RYuYue {
}
