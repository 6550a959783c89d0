/*
 * A FrontendApi implementation that declares no members of its own.
 */
package analytics.service;

final class NoOpFrontendApi implements FrontendApi {

  NoOpFrontendApi(ApiDelegate delegate) {}
}
