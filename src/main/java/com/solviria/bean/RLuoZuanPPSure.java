package com.solviria.bean;

public class RLuoZuanPPSure {
}
