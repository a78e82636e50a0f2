/*
 * Concrete RouteBase with no members of its own; all behavior is inherited.
 */
package unnamed;

public final class DefaultRouteStub extends RouteBase {}
