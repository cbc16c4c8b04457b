package com.solviria.bean;

public class RShangPin {
}
