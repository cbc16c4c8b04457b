package com.solviria.bean;

public class RShiDai {
}
