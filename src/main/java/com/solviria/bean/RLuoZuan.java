package com.solviria.bean;

public class RLuoZuan {
}
