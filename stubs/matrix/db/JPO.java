// Stand-in for the host platform's argument packing: a serializable object, Java-serialized and
// Base64-encoded into one string.
package matrix.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

public class JPO
{
  public static Object unpackArgs(String[] args) throws Exception
  {
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(args[0]))))
    {
      return in.readObject();
    }
  }

  public static String[] packArgs(Object args) throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes))
    {
      out.writeObject(args);
    }
    return new String[] { Base64.getEncoder().encodeToString(bytes.toByteArray()) };
  }
}
