/*
 * Defines a two-call binder interface whose calls each take an integer id and strings and return
 * an FMessageResult. DataManagerStub runs on the serving side: onTransact matches the transaction
 * code, checks the interface token, reads the arguments in the order the proxy wrote them and
 * calls the matching method on itself. DataManagerProxy runs on the calling side and turns each
 * call into a Parcel sent through the remote IBinder. Both sides must agree on the codes (1 for
 * fetchNamedEntry, 2 for fetchEntry), the descriptor string and the argument order.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.FMessageResult;

public interface IFDataManagerService extends IInterface {
   /**
    * Sent as transaction code 1, with the id, then name, then value.
    */
   FMessageResult fetchNamedEntry(int id, String name, String value);

   /**
    * Sent as transaction code 2, with the id, then name.
    */
   FMessageResult fetchEntry(int id, String name);

   abstract class DataManagerStub extends Binder implements IFDataManagerService {
      public static final int noFlags;

      static {
         noFlags = 0;
      }

      public DataManagerStub() {
         this.attachInterface(this, "com.zenvolix.lib.system.server.data.IFDataManagerService");
      }

      /**
       * Any code it does not match goes to Binder.onTransact. Both matched calls cast this to
       * AppDataManager, so a stub that is not one fails with a ClassCastException.
       */
      public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean handled = true;
         // 1598968902 is the binder interface-descriptor query code; the reply carries only the
         // descriptor string.
         if (code != 1598968902) {
            if (code != 1) {
               if(code != 2){
                  return super.onTransact(code, data, reply, flags);
               } else {
                  // enforceInterface checks the token the proxy wrote first, so reads must follow
                  // it in the proxy's exact write order.
                  data.enforceInterface("com.zenvolix.lib.system.server.data.IFDataManagerService");
                  int id = data.readInt();
                  String name = data.readString();
                  FMessageResult result = ((AppDataManager) this).fetchEntry(id, name);
                  reply.writeNoException();
                  // The 1 is the presence flag the proxy checks before unparceling; the result
                  // follows it.
                  reply.writeInt(1);
                  result.writeToParcel(reply, 1);

               }
            } else {
               data.enforceInterface("com.zenvolix.lib.system.server.data.IFDataManagerService");
               int id = data.readInt();
               String name = data.readString();
               String value = data.readString();
               FMessageResult result = ((AppDataManager) this).fetchNamedEntry(id, name, value);
               reply.writeNoException();
               reply.writeInt(1);
               result.writeToParcel(reply, 1);
            }
         } else {
            reply.writeString("com.zenvolix.lib.system.server.data.IFDataManagerService");
         }

         return handled;
      }

      public final IBinder asBinder() {
         return this;
      }

      /**
       * Holds the remote binder and serializes each call into a synchronous transaction with flags
       * 0.
       */
      public static final class DataManagerProxy implements IFDataManagerService {
         public final IBinder remote;

         public DataManagerProxy(IBinder binder) {
            this.remote = binder;
         }

         public final FMessageResult fetchNamedEntry(int id, String name, String value) {
            try {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               FMessageResult result;
               try {
                  data.writeInterfaceToken("com.zenvolix.lib.system.server.data.IFDataManagerService");
                  data.writeInt(id);
                  data.writeString(name);
                  data.writeString(value);
                  if (!this.remote.transact(1, data, reply, 0)) {
                     id = noFlags;
                  }

                  // readException rethrows on the calling side any exception the serving side
                  // wrote into the reply, and must run before any result is read.
                  reply.readException();
                  // A 0 flag means no result was written, so the call returns null.
                  if (reply.readInt() != 0) {
                     result = FMessageResult.CREATOR.createFromParcel(reply);
                  } else {
                     result = null;
                  }
               } finally {
                  reply.recycle();
                  data.recycle();
               }

               return result;
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }

         public final FMessageResult fetchEntry(int id, String name) {
            try {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               FMessageResult result;
               try {
                  data.writeInterfaceToken("com.zenvolix.lib.system.server.data.IFDataManagerService");
                  data.writeInt(id);
                  data.writeString(name);
                  if (!this.remote.transact(2, data, reply, 0)) {
                     id = noFlags;
                  }

                  reply.readException();
                  if (reply.readInt() != 0) {
                     result = FMessageResult.CREATOR.createFromParcel(reply);
                  } else {
                     result = null;
                  }
               } finally {
                  reply.recycle();
                  data.recycle();
               }

               return result;
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }

         public final IBinder asBinder() {
            return this.remote;
         }

         // Rethrows any throwable, checked or not, without declaring it.
         private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast lets the compiler accept throwing any type here; at runtime the
            // original throwable propagates as is.
            throw (T) thrown;
         }
      }
   }
}
