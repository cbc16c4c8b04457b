package com.solviria.bean;

public class RRecomment {
}
