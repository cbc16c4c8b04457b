package com.solviria.bean;

public class RZiXun {
}
