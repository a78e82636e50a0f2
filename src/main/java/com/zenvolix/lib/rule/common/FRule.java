/*
 * Groups package rules under a version number. Both constructors copy the given rules into a list
 * this object owns, but getPackageRules hands out that live list, so a caller's changes to it show
 * up here. The version stays 0 until setVersion is called.
 */
package com.zenvolix.lib.rule.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FRule {
  private int version;
  private final List<PackageRule> packageRules = new ArrayList<>();

  public FRule(PackageRule... rules) {
    this(Arrays.asList(rules));
  }

  public FRule(List<PackageRule> rules) {
    packageRules.addAll(rules);
  }

  public List<PackageRule> getPackageRules() {
    return packageRules;
  }

  public int getVersion()
  {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }
}
