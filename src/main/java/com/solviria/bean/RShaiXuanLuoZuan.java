package com.solviria.bean;

public class RShaiXuanLuoZuan {
}
