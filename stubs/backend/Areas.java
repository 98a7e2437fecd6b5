package backend;

/**
 * The service areas of the backend replacement, one file each. Each registers under the host key(s) its
 * Retrofit services are built on (HostConfig / HostAdapter / GameHostAdapter / LdqNetApi); BackendServer tries the
 * host's own areas first, then all others, so paths the app resolves at the host root ("/cph/..."), downloads and
 * images answer too.
 */
final class Areas {
    private Areas() {
    }

    static void registerAll() {
        GameArea game = new GameArea();
        CommunityArea community = new CommunityArea();
        CouponArea coupon = new CouponArea();
        LdqArea ldq = new LdqArea();
        SyncArea sync = new SyncArea();
        MiniGameArea mini = new MiniGameArea();
        // MainGameApiService and NewDefaultApiService (key_defaultNewServiceHost)
        BackendServer.register("defaultNewService", game);
        BackendServer.register("defaultNewService", community);
        BackendServer.register("defaultNewService", coupon);
        BackendServer.register("defaultNewService", ldq);
        BackendServer.register("defaultNewService", mini);
        // GameModelApiService and GameNewService (key_gameNewServiceHost), GameApiService (key_gameServiceHost)
        BackendServer.register("gameNewService", game);
        BackendServer.register("gameService", game);
        // DefaultApiService (key_defaultServiceHost)
        BackendServer.register("defaultService", community);
        BackendServer.register("defaultService", game);
        BackendServer.register("defaultService", coupon);
        // NewDefault2ApiService (key_newBaseSServiceHost)
        BackendServer.register("newBaseSService", coupon);
        // the account SDK's own server (key_loginHost): the user's coupons for the sign-in stand-in
        BackendServer.register("login", coupon);
        // LdqService (key_uploadServiceHost)
        BackendServer.register("uploadService", ldq);
        BackendServer.register("uploadService", sync);
        BackendServer.register("uploadService", mini);
        // IOpenService (key_openHost)
        BackendServer.register("open", ldq);
        // cloud phones (CloudNetApi) and cloud disk (CloudDiskHelper): both take the host app's default service host
        // (CloudListener.getDefaultServiceHost, key_defaultServiceHost)
        CloudArea cloud = new CloudArea();
        DriveArea drive = new DriveArea();
        BackendServer.register("cloud", cloud);
        BackendServer.register("drive", drive);
        BackendServer.register("defaultService", cloud);
        BackendServer.register("defaultService", drive);
        BackendServer.register("cdn", new DownloadArea());
        // the pay host (key_payHost): the billing stand-in's orders (PaymentArea, written by the payment part)
        PaymentArea.register();
    }
}
