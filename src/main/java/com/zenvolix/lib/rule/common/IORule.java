/*
 * Holds one path rule: a target path, a redirect path and an integer action, all three mutable.
 */
package com.zenvolix.lib.rule.common;

import java.util.Objects;

public class IORule {
  private int action;
  private String redirectPath;
  private String targetPath;

  public IORule(String target, String redirect, int action) {
    this.targetPath = target;
    this.redirectPath = redirect;
    this.action = action;
  }

  /**
   * Equality covers all three fields, and either path may be null because Objects.equals and
   * Objects.hash handle null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof IORule)) return false;
    IORule rule = (IORule) o;
    return action == rule.action && Objects.equals(targetPath, rule.targetPath) && Objects.equals(redirectPath, rule.redirectPath);
  }

  /**
   * Because the hash depends on mutable fields, calling a setter on a rule already stored in a
   * HashSet or used as a HashMap key leaves it filed under its old hash, where lookups no longer
   * find it.
   */
  @Override
  public int hashCode() {
    return Objects.hash(targetPath, redirectPath, action);
  }

  public int getAction() {
    return action;
  }

  public String getRedirectPath() {
    return redirectPath;
  }

  public String getTargetPath() {
    return targetPath;
  }

  public void setAction(int action) {
    this.action = action;
  }

  public void setRedirectPath(String redirectPath) {
    this.redirectPath = redirectPath;
  }

  public void setTargetPath(String targetPath) {
    this.targetPath = targetPath;
  }
}
